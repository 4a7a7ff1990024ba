/*
 * Part of the stand-in SOAP server (see StandInServer): templates, signatures, blacklist and settings.
 */
package com.search.kdy.server;

public class TemplateMethods {
}
