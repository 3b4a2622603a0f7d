package com.qualcomm.yagatta;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test of a class in a Robolectric sandbox of its own, so that each starts the service
 * afresh: the service keeps its state in singletons, which live as long as their sandbox's class
 * loader. The sandboxes differ by a class name that no class has.
 */
public class YFServiceTestRunner extends RobolectricTestRunner {

    public YFServiceTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$sandbox$" + method.getName()).build();
    }
}
