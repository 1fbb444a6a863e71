/*
 * Empty utility class that declares no fields or methods.
 */
package com.arcsoft.app.libarcstarfinder.utils;

public class TGAReader {
}
