/*
 * Creates a GlideModule from a class name by reflection. The class is looked up, built through its
 * no-argument constructor, then checked against GlideModule. A failed lookup becomes
 * IllegalArgumentException, and every other failure becomes a RuntimeException carrying the cause.
 */
package modules;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

  public static GlideModule load(String name) {
    Class<? extends GlideModule> c;
    Object instance;
    try {
      // The raw cast is unchecked, so a class of the wrong type is caught only by the instanceof
      // test below.
      c = (Class) Class.forName(name);
    } catch (ClassNotFoundException exception) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", exception);
    }
    try {
      instance = c.getDeclaredConstructor().newInstance();
    } catch (InstantiationException exception) {
      throwInstantiationError(c, exception);
      // throwInstantiationError always throws. throw null only ends the branch for the compiler,
      // which keeps instance definitely assigned.
      throw null;
    } catch (IllegalAccessException exception) {
      throwInstantiationError(c, exception);
      throw null;
    } catch (NoSuchMethodException exception) {
      throwInstantiationError(c, exception);
      throw null;
    } catch (InvocationTargetException exception) {
      throwInstantiationError(c, exception);
      throw null;
    }
    if (instance instanceof GlideModule) {
      GlideModule module = (GlideModule) instance;
      return module;
    }
    String classString = "Expected instanceof GlideModule, but found: ";
    String value = String.valueOf(instance);
    throw new RuntimeException(classString.concat(value));
  }

  public static void throwInstantiationError(
      Class cls,
      ReflectiveOperationException reflectiveOperationException) {
    String classString = "Unable to instantiate GlideModule implementation for ";
    String value = String.valueOf(cls);
    throw new RuntimeException(classString.concat(value), reflectiveOperationException);
  }
}
