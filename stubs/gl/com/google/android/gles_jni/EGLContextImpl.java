// Stand-in for the device's GL driver, for the tests.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long handle) {
	}

	/**
	 * Returns null, unlike a real context.
	 */
	@Override
	public GL getGL() {
		return null;
	}
}
