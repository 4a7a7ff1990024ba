/*
 * Part of the stand-in SOAP server (see StandInServer): the screens that nothing in the app starts.
 */
package com.search.kdy.server;

public class OtherMethods {
}
