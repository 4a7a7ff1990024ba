/*
 * Part of the stand-in SOAP server (see StandInServer): building recipient lists and sending.
 */
package com.search.kdy.server;

public class SmsMethods {
}
