/*
 * Builds the injector's error messages through static factory methods, one per kind of failure.
 * The constructor is protected so that subclasses, such as the cyclic and missing dependency
 * exceptions, reuse it.
 */
package oracle.dbtools.common.di;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

/**
 * A failure to build a scope or to inject an instance.
 */
public class DependencyInjectionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    protected DependencyInjectionException(String message, Throwable cause) {
        super(message, cause);
    }

    static DependencyInjectionException cannotCreateDependency(String name, Type type) {
        return new DependencyInjectionException("Cannot inject " + name + " of type: " + type, null);
    }

    static DependencyInjectionException illegalAccess(Constructor<?> constructor, IllegalAccessException e) {
        return new DependencyInjectionException("Cannot access: " + constructor, e);
    }

    static DependencyInjectionException illegalArgument(Constructor<?> constructor, IllegalArgumentException e) {
        return new DependencyInjectionException("Wrong arguments for: " + constructor, e);
    }

    static DependencyInjectionException instantationError(Class<?> type, Exception e) {
        return new DependencyInjectionException("Cannot instantiate: " + type.getName(), e);
    }

    static DependencyInjectionException invocationError(Constructor<?> constructor, InvocationTargetException e) {
        // Unwraps the exception thrown inside the constructor; a reflection wrapper without a
        // cause is kept itself.
        Throwable cause = e.getCause() == null ? e : e.getCause();
        // An injection error raised within the constructor passes through unchanged, so it is
        // reported as it stands rather than rewrapped at every level of construction.
        if (cause instanceof DependencyInjectionException) {
            return (DependencyInjectionException) cause;
        }
        // Other causes are wrapped with the constructor named, giving "<constructor> failed:
        // java.lang.IllegalStateException: msg".
        return new DependencyInjectionException(constructor + " failed: " + cause, cause);
    }

    static DependencyInjectionException ioError(IOException e) {
        return new DependencyInjectionException("Cannot read the providers: " + e.getMessage(), e);
    }

    static DependencyInjectionException iterableWithGenericTypeParameter(String name, Type type) {
        // Messages for an Iterable or a Provider whose type argument is not a plain class.
        return new DependencyInjectionException(name + ": an Iterable must name a class, not: " + type, null);
    }

    static DependencyInjectionException noProvidersFound() {
        return new DependencyInjectionException("No META-INF/oracle.dbtools.plugin.api.di.providers found", null);
    }

    static DependencyInjectionException providerWithGenericTypeParameter(String name, Type type) {
        return new DependencyInjectionException(name + ": a Provider must name a class, not: " + type, null);
    }

    static DependencyInjectionException tooManyConstructors(Class<?> type) {
        // A type may have at most one constructor marked @Inject; this reports more than one.
        return new DependencyInjectionException(type.getName() + " has more than one @Inject constructor", null);
    }
}
