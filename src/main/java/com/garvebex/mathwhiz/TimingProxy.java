/*
 * Wraps an object in a dynamic proxy for one interface, so each call through that interface is
 * timed in a shared Timer under the name Interface.method(), for example Foo.bar(). invoke starts
 * the timer, forwards the call to the wrapped instance and stops the timer in finally, so calls
 * that throw are timed too.
 */
package com.garvebex.mathwhiz;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TimingProxy implements InvocationHandler {
    private static final String TAG = "TimingProxy";
    private final String prefix;
    private final Object instance;
    private final Timer timer;

    public TimingProxy(Object instance, Timer timer, String prefix) {
        this.prefix = prefix;
        this.instance = instance;
        this.timer = timer;
    }

    /**
     * type must be an interface, as Proxy requires, and the result implements only that interface.
     */
    public static <T> T time(Class type, T instance, Timer timer) {
        String simpleName = type.getSimpleName();
        Log.d(TAG, "creating TimingProxy for class " + simpleName);
        return (T) Proxy.newProxyInstance(TimingProxy.class.getClassLoader(),
                new Class<?>[] { type }, new TimingProxy(instance, timer, simpleName));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Timer.TimerContext context = timer.start(prefix + "." + method.getName() + "()");
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, so callers see what a direct call on the
            // instance would throw.
            throw e.getCause();
        } finally {
            context.stop();
        }
    }
}
