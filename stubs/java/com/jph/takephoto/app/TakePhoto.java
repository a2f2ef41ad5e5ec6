/*
 * Replacement for TakePhoto (not served by the registry): the type alone. This project declares
 * a field of it and calls nothing on it.
 */
package com.jph.takephoto.app;

public interface TakePhoto {
}
