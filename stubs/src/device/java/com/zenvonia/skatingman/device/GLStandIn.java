/*
 * Stand-in for the device's GPU: one object that is both libGDX's GL20 and the GL10 handed to the
 * renderer. It draws nothing; it answers success to shader and program status queries, no active
 * attributes or uniforms, fresh ids to what creates one, sizes to glGetIntegerv and "OpenGL ES 2.0"
 * to glGetString, and 0, false or nothing to the rest.
 */
package com.zenvonia.skatingman.device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

final class GLStandIn {
	private GLStandIn() {
	}

	static Object create() {
		// One counter serves every kind of name, including uniform locations, so the same uniform
		// asked for twice gets two different locations. In real GL, each kind has its own
		// namespace and a program's uniform keeps one location.
		final AtomicInteger ids = new AtomicInteger();
		return Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						boolean count = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
						((IntBuffer) args[2]).put(0, count ? 0 : 1);
					} else if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
						((IntBuffer) args[1]).put(0, 4096);
					} else if (name.equals("glGenTextures") || name.equals("glGenBuffers")
							|| name.equals("glGenFramebuffers") || name.equals("glGenRenderbuffers")) {
						IntBuffer buffer = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							buffer.put(buffer.position() + i, ids.incrementAndGet());
					} else if (name.equals("glCheckFramebufferStatus")) {
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					}
					Class<?> type = method.getReturnType();
					if (type == String.class)
						return name.equals("glGetString") && (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
					if (type == int.class)
						return name.startsWith("glGen") || name.startsWith("glCreate")
								|| name.equals("glGetUniformLocation") ? ids.incrementAndGet() : 0;
					if (type == boolean.class)
						return false;
					return null;
				});
	}
}
