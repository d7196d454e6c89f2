package oracle.dbtools.common.util;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.IdentityHashMap;

/**
 * This prints a little java program that would generate the same ( more or less ) invocations on all the methods in
 * all the objects traced. This is for debugging interface based designs.
 * 
 * 
 * YOU can retrieve what happened after a test by invoking {@link #toString()}. That will reflect what has happened up
 * to that point.
 * 
 */
public class Invocations {

	private int var = 0;

	/**
	 * Identity keys give distinct but equal objects their own variables, and proxies are looked up
	 * by reference.
	 */
	private final IdentityHashMap<Object, String> variables = new IdentityHashMap<Object, String>();
	private final Appendable out;

	public Invocations(Appendable out) {
		this.out = out;
	}

	public String toString() {
		return out.toString();
	}

	/**
	 * Trace the types.
	 * 
	 * @param instance
	 *            original instance
	 * @param type
	 *            base of the hierarchy. Only supported for interfaces
	 * @return proxy instance
	 */
	public <T> T trace(Object instance, Class<T> type) {

		return trace(instance, type, false);
	}

	private void declare(Object instance, Class<?> type, boolean force) {
		// void results are never declared. A forced declaration skips the already-known and
		// primitive-like checks.
		if (!void.class.equals(type) && (force || (instance != null && !variables.containsKey(instance) && !isPrimitive(type)))) {
			try {
				if (force) {
					variables.remove(instance);
				}
				out.append(typeName(type));
				out.append(" ");
				out.append(register(instance));
				out.append(";\n");
			}
			catch (IOException e) {
			}
		}
	}

	// "string-ify", don't do java replacements for these types. we'll just call toString on them and gen them.
	private static final Class<?>[] PRIMITIVES = { String.class, Integer.class, Boolean.class, Double.class, Long.class, Short.class,
			Byte.class, Character.class, Float.class, BigDecimal.class, BigInteger.class };

	private boolean isPrimitive(Class<?> type) {
		boolean primitive = type.isPrimitive();
		if (!primitive) {
			for (Class<?> prim : PRIMITIVES) {
				if (prim.equals(type)) {
					primitive = true;
					break;
				}
			}
		}
		return primitive;
	}

	private String name(Object object) {

		String name = "null";
		if (object != null) {
			name = variables.get(object);
			if (name == null) {
				// unregistered values of primitive-like types are rendered as literals
				if (isPrimitive(object.getClass())) {
					return render(object);
				}
				// Any other value must have been declared first; otherwise the trace cannot name
				// it.
				throw new RuntimeException("Could not find name for: " + object);
			}
		}
		return name;
	}

	private String register(Object object) {
		String name = variables.get(object);
		if (name == null) {
			// The pre-increment makes the first name "v1".
			name = "v" + ++var;
			variables.put(object, name);
		}
		return name;
	}

	private String render(Object object) {
		Class<?> type = object.getClass();
		if (String.class.equals(type)) {
			return "\"" + object.toString() + "\"";
		}
		else if (short.class.equals(type) || Short.class.equals(type)) {
			return "(short)" + object.toString();
		}
		else if (long.class.equals(type) || Long.class.equals(type)) {
			return object.toString() + "L"; // otherwise the literal would be read as an int
		}
		else if (char.class.equals(type) || Character.class.equals(type)) {
			return "\'" + object.toString() + "\'";
		}
		return object.toString();
	}

	@SuppressWarnings("unchecked")
	private <T> T trace(Object instance, Class<T> type, boolean forceDeclaredType) {

		T proxy = null;
		if (instance != null) {
			// Only the interfaces the instance's own class lists directly are proxied, and only
			// when type is one of them or a supertype of one. Other objects are returned
			// unwrapped, and their calls go unrecorded.
			if (listsInterfaceOf(instance.getClass(), type) && !isPrimitive(instance.getClass())) {
				proxy = type.cast(Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), instance.getClass().getInterfaces(),
						new Recorder(instance)));
			}
			else {
				proxy = (T) instance;
			}
		}
		declare(proxy, type, forceDeclaredType);
		return proxy;
	}

	/**
	 * wrap object calls. this will handle nested interfaces, but runtime exceptions, not so well.
	 * 
	 */
	private class Recorder implements InvocationHandler {

		private final Object target;

		Recorder(Object target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

			Object result = null;
			Class<?> type = method.getReturnType();
			try {
				result = method.invoke(target, args);
			}
			catch (InvocationTargetException i) {
				// A failed call is still written out, without an assignment, before the exception
				// propagates.
				record(null, proxy, method, args);
				// rethrow the cause if the method declares it
				Throwable t = i.getCause();
				for (Class<?> ex : method.getExceptionTypes()) {
					if (ex.isAssignableFrom(t.getClass())) {
						throw t;
					}
				}
				// An undeclared cause stays wrapped. The proxy then surfaces this checked
				// exception as UndeclaredThrowableException.
				throw i;
			}
			
			// returned objects are traced too, so their calls are recorded under their own names
			result = trace(result, type, true);
			record(result, proxy, method, args);

			return result;
		}

		private void record(Object result, Object proxy, Method method, Object[] args) {
			try {
				if (args != null) {
					Class<?>[] types = method.getParameterTypes();
					for (int i = 0; i < args.length; i++) {
						// Arguments are declared before the call line, so the printed program
						// declares each variable before using it.
						declare(args[i], types[i], false);
					}
				}

				if (result != null) {
					out.append(name(result));
					out.append(" = ");
				}

				out.append(name(proxy));
				out.append('.');
				out.append(method.getName());
				out.append('(');
				if (args != null) {
					for (int i = 0; i < args.length; i++) {
						out.append(name(args[i]));
							if (i < args.length - 1) {
								out.append(',');
						}
					}
				}

				out.append(");\n");
			}
			catch (IOException e) {
			}
		}
	}

	private boolean listsInterfaceOf(Class<?> clazz, Class<?> type) {
		for (Class<?> iface : clazz.getInterfaces()) {
			if (type.isAssignableFrom(iface)) {
				return true;
			}
		}
		return false;
	}

	private String typeName(Class<?> type) {

		if (type.isArray()) {
			// Arrays recurse on the component type, so int[][] prints as "int[][]". Nested classes
			// keep their '$' binary names.
			return typeName(type.getComponentType()) + "[]";
		}
		return type.getName();
	}
}
