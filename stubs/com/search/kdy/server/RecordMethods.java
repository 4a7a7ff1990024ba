/*
 * Part of the stand-in SOAP server (see StandInServer): record and report screens.
 */
package com.search.kdy.server;

public class RecordMethods {
}
