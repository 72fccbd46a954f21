// Stand-in for the device's GL driver, for the tests.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	/**
	 * Every EGL call succeeds here, and eglChooseConfig reports one config.
	 */
	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
			return method.getReturnType() == boolean.class ? true : null;
		});
	}

	public abstract GL getGL();
}
