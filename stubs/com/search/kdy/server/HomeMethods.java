/*
 * Part of the stand-in SOAP server (see StandInServer): start path and home (GuideActivity, MainActivity, BusinessActivity).
 */
package com.search.kdy.server;

public class HomeMethods {
}
