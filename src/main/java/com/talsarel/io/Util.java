/*
 * Closes an image input stream, accepting null and swallowing any IOException from close.
 */
package com.talsarel.io;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

public class Util extends Closer {
    static public void closeQuietly(ImageInputStream iis) {
        try {
            if (iis != null) {
                iis.close();
            }
        } catch (IOException ignored) {
        }
    }
}
