/*
 * A Robolectric shadow of ImageDecoder, installed per test through @Config. It keeps every
 * inherited behaviour and replaces only the file-descriptor create, which it hands to the
 * inherited stream-based create.
 */
package com.alteto.module.singleposter;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Test-only: Robolectric's legacy ImageDecoder has no file-descriptor decode for SDK 35, which
 * MediaStore.Images.Media.insertImage(cr, path, ..) uses; read the file as a stream instead.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 30)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source src) throws IOException {
        // The descriptor is read through a FileInputStream with a scratch buffer of 16 * 1024
        // bytes.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
