/*
 * Part of the stand-in SOAP server (see StandInServer): photos, stock check-out and scanning.
 */
package com.search.kdy.server;

public class ScanMethods {
}
