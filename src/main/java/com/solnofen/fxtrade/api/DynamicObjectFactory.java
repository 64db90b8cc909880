package com.solnofen.fxtrade.api;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Helper object to dynamically load a class and create an instance of it,
 * optionally from an additional library JAR.
 * 
 */
final class DynamicObjectFactory {

   /**
    * Inner ClassLoader.
    */
   private static ClassLoader classLoader = null;

   /**
    * ClassLoader of this factory.
    */
   private final ClassLoader instanceClassLoader;

   /**
    * Constructor; when a JAR location is given, classes are also looked up
    * there, otherwise this class's own ClassLoader is used.
    */

   DynamicObjectFactory(URL dependencyLibraryJar) {
      // The static loader is replaced by each new factory for loadClassByName; this factory keeps
      // its own loader for the instances it creates.
      if (dependencyLibraryJar == null) {
         classLoader = DynamicObjectFactory.class.getClassLoader();
      } else {
         // The current class loader is the parent, so classes it can already see are normally
         // found before the JAR is searched.
         classLoader = new URLClassLoader(new URL[] { dependencyLibraryJar }, DynamicObjectFactory.class.getClassLoader());
      }
      instanceClassLoader = classLoader;
   }

   /**
    * Create an instance based on the name of the implementing class. If the
    * instance cannot be created, a <code>null</code> is returned.
    * 
    * @param objectClass
    *           The class of the specific Object.
    */
   final Object createInstance(String objectClass) {
      try {
         Class aClass = instanceClassLoader.loadClass(objectClass);
         // Needs an accessible no-argument constructor; any failure here is printed and ends in
         // null.
         return aClass.newInstance();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Create an instance based on the name of the implementing class. If the
    * instance cannot be created, a <code>null</code> is returned.
    * 
    * @param objectClass
    *           The class of the specific Object.
    * @param constructorParam
    *           the parameter type use to recover the constructor.
    * @param arguments
    *           the values to invoke the constructor.
    */
   final Object createInstanceWithArgs(String objectClass, Class constructorParam[], Object arguments[]) {
      try {
         Class aClass = instanceClassLoader.loadClass(objectClass);
         // The types must match the declared constructor parameters exactly; a missing match
         // throws NoSuchMethodException, which ends in null.
         Constructor aConstructor = aClass.getConstructor(constructorParam);
         return aConstructor.newInstance(arguments);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Load the class based on the name using the inner ClassLoader.
    * 
    * @param className
    *           The class name with entire package hierarchy. Example
    *           "java.lang.String". The extension and separator is not required.
    * @return the loaded class.
    * @throws ClassNotFoundException
    *            if the class cannot be recover.
    */
   protected static Class loadClassByName(String className) throws java.lang.ClassNotFoundException {
      // A factory must have been constructed first; until then classLoader is null and this throws
      // NullPointerException.
      Class aClass = classLoader.loadClass(className);
      return aClass;
   }
}
