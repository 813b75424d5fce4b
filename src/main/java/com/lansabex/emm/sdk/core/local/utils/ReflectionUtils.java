/*
 * Finds fields and methods by name across a class hierarchy, reads and writes fields by briefly
 * forcing them accessible, and writes a class's structure to the debug log. Lookups try declared
 * members from the runtime class upward first, then public members, and return null instead of
 * throwing when nothing matches. A Field found this way is then passed to getFieldObj or setValue,
 * which put the field's original accessibility back when done. Log tags and headings come from
 * EMMSSO.copyValueOf, and the class keeps no mutable state.
 */
package com.lansabex.emm.sdk.core.local.utils;

import android.util.Log;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EmmDataException;

public class ReflectionUtils
{
    private static final String TAG = "";
    private static void classReflection(Class cls) {
    }
    /**
     * Calls getDeclaredField on cls and then on each superclass, so private fields of ancestors
     * are found too; the first match wins and hides any same-named field further up. The walk
     * stops before Object, so Object is searched only when cls is Object itself. Example: for C
     * extends B with the field declared in B, C misses, B matches, and the loop ends with parent
     * set to Object.
     */
    private static Field getDeclaredField(Class cls, String fieldName) throws Exception {
        Class parent = cls;
        Field field = null;
        do{
            try{
                field = parent.getDeclaredField(fieldName);
            }catch(NoSuchFieldException e){
                //ignore
            }
            parent = parent.getSuperclass();
        } while(field == null && parent != null && !parent.equals(Object.class));
        return field;
    }
    /**
     * Class.getField already searches public fields of superclasses and superinterfaces; the loop
     * then retries on each superclass below Object until one matches.
     */
    private static Field getField(Class cls, String fieldName) throws Exception {
        Class parent = cls;
        Field field = null;
        do{
            try{
                field = parent.getField(fieldName);
            }catch(NoSuchFieldException e){
                //ignore
            }
            parent = parent.getSuperclass();
        } while(field == null && parent != null && !parent.equals(Object.class));
        return field;
    }
    /**
     * Because obj is typed Object, the Object overload of getFindField is chosen, so passing a
     * Class searches the fields of java.lang.Class itself. Returns null both when no field is
     * found and when the field holds null.
     */
    public static Object getFieldObj(Object obj, String fieldName) throws IllegalAccessException, IllegalArgumentException, Exception {
        Field field = getFindField(obj, fieldName);
        Object data = null;
        if ( field != null ) {
            // The finally block restores the original accessible flag even when get throws, so the
            // Field is left as it was found.
            boolean isAccessible = field.isAccessible();
            try{
                field.setAccessible(true);
                data = field.get(obj);
            }finally{
                field.setAccessible(isAccessible);
            }
        }
        return data;
    }
    /**
     * Declared fields are searched first, so private ones win; the public-field fallback adds
     * fields declared in interfaces, which the superclass walk never visits. Returns null when
     * neither search finds the name.
     */
    public static Field getFindField(Class obj, String fieldName) throws Exception {
        Field field = getDeclaredField(obj, fieldName);
        if ( field == null ) {
            field = getField(obj, fieldName);
        }
        return field;
    }
    /**
     * Any failure, such as a type mismatch or a null obj for an instance field, is rethrown as a
     * bare Exception with no message or cause, after the inner finally has restored access.
     */
    public static void setValue(Field field, Object obj, Object data) throws Exception {
        try {
            boolean isAccessible = field.isAccessible();
            try {
                field.setAccessible(true);
                field.set(obj, data);
            } finally {
                field.setAccessible(isAccessible);
            }
        } catch (Exception ex) {
            throw new Exception();
        }
    }
    /**
     * Passes the runtime class to the private Class overload; z must be non-null, since only
     * EmmDataException is caught.
     */
    public static void classReflection(Object z) {
        try{
            classReflection(z.getClass());
        }catch(EmmDataException e){
            //ignore
        }
    }
    /**
     * Instance counterpart of the Class walk above, starting from z.getClass();
     * getFindField(Object, String) uses it before getField(Object, String).
     */
    private static Field getDeclaredField(Object z, String fieldName) throws Exception {
        Class parent = z.getClass();
        Field field = null;
        do{
            try{
                field = parent.getDeclaredField(fieldName);
            }
            catch(NoSuchFieldException e){
                //ignore
            }
            parent = parent.getSuperclass();
        } while(field == null && parent != null && !parent.equals(Object.class));

        return field;
    }
    private static Field getField(Object z, String fieldName) throws Exception {
        Class parent = z.getClass();
        Field field = null;

        do{
            try{
                field = parent.getField(fieldName);
            }
            catch(NoSuchFieldException e){
                //ignore
            }
            parent = parent.getSuperclass();
        } while(field == null && parent != null && !parent.equals(Object.class));

        return field;
    }
    /**
     * Reads the given field from z directly with no lookup, forcing access and restoring it in
     * finally.
     */
    public static Object getFieldObj(Field field, Object z, String fieldName)
            throws IllegalAccessException, IllegalArgumentException, Exception {
        boolean isAccessible = field.isAccessible();
        try {
            field.setAccessible(true);
            return field.get(z);
        } finally {
            field.setAccessible(isAccessible);
        }
    }
    public static Field getFindField(Object z, String fieldName) throws Exception {
        Field field = getDeclaredField(z, fieldName);

        if ( field == null ) {
            field = getField(z, fieldName);
        }

        return field;
    }
    /**
     * Writes a boolean into field on z, restoring access before any failure is rethrown as a bare
     * Exception.
     */
    public static void setValue(Field field, Object z, boolean data) throws Exception {
        try {
            boolean isAccessible = field.isAccessible();
            try{
                field.setAccessible(true);
                Class c = field.getType();
                // If the field type's name equals the string EMMSSO.copyValueOf returns here,
                // setBoolean stores the primitive; otherwise set receives the autoboxed Boolean.
                if (EMMSSO.copyValueOf("", 92).equals(c.getName()))
                    field.setBoolean(z, data);
                else
                    field.set(z, data);
            }

            finally{
                field.setAccessible(isAccessible);
            }
        } catch (Exception ex) {
            throw new Exception();
        }
    }
    /**
     * Calls classReflection on z's runtime class and then on each superclass, stopping once the
     * next class is Object, so Object is skipped.
     */
    public static void classReflectionRecursive(Object z)
    {
        Class cls = z.getClass();
        do{
            classReflection(cls);
            cls = cls.getSuperclass();
        }while(!cls.equals(Object.class));
    }
    /**
     * Logs cls's modifiers, declared fields and declared methods, then a line with name. For a
     * class, but not an interface, it also logs the implemented interfaces and the declared
     * constructors.
     */
    public static void describeClassOrInterface(Class cls, String name) {
        try {
            displayModifiers(cls.getModifiers());
            displayFields(cls.getDeclaredFields());
            displayMethods(cls.getDeclaredMethods());

            if (cls.isInterface()) {
                Log.d(EMMSSO.copyValueOf("", 45), EMMSSO.copyValueOf("", 47) + name);
            } else {
                Log.d(EMMSSO.copyValueOf("", 25), EMMSSO.copyValueOf("", 123) + name);
                displayInterfaces(cls.getInterfaces());
                displayConstructors(cls.getDeclaredConstructors());
            }
        } catch (EmmDataException e) {
            //ignore
        }
    }

    @SuppressWarnings("rawtypes")
    public static void displayConstructors(Constructor[] con) {
        // Logs nothing for an empty array; otherwise a heading line, then one toString line per
        // constructor.
        if (con.length > 0)
        {
            Log.d(EMMSSO.copyValueOf("", 125), EMMSSO.copyValueOf("", 73));
            for (int i = 0; i < con.length; i++)
                Log.d(EMMSSO.copyValueOf("", 55), con[i].toString());
        }
    }
    @SuppressWarnings("rawtypes")
    public static void displayFields(Field[] fld) {
        // Same layout as displayConstructors: a heading, then one toString line per field.
        if (fld.length > 0) {
            Log.d(EMMSSO.copyValueOf("", 32), EMMSSO.copyValueOf("", 96));

            for (int i = 0; i < fld.length; i++)
                Log.d(EMMSSO.copyValueOf("", 114), fld[i].toString());
        }
    }
    @SuppressWarnings("rawtypes")
    public static void displayInterfaces(Class[] ifc) {
        try{
            // Interfaces are logged by getName rather than toString.
            if (ifc.length > 0) {
                Log.d(EMMSSO.copyValueOf("", 96), EMMSSO.copyValueOf("", 40));

                for (int i = 0; i < ifc.length; i++)
                    Log.d("", ifc[i].getName());
            }
        }catch(EmmDataException e){
            //ignore
        }
    }
    @SuppressWarnings("rawtypes")
    public static void displayMethods(Method[] mtd) {
        if (mtd.length > 0) {
            Log.d(EMMSSO.copyValueOf("", 22), EMMSSO.copyValueOf("", 42));

            for (int i = 0; i < mtd.length; i++)
                Log.d(EMMSSO.copyValueOf("", 9), mtd[i].toString());
        }
    }
    public static void displayModifiers(int mod) {
        try{
        // Modifier.toString renders the bit set as keywords, e.g. 0x19 (PUBLIC, STATIC, FINAL)
        // becomes "public static final".
        Log.d(EMMSSO.copyValueOf("", 112), EMMSSO.copyValueOf("", 10)
                + Modifier.toString(mod));
        }catch(EmmDataException e){
            //ignore
        }
    }
    /**
     * Recursively collects the declared fields of clazz and of every superclass up to the root,
     * the subclass's own fields first; unlike getDeclaredField's walk, this includes Object.
     * Example: C declaring 2 fields, extending B declaring 1, gives C's two, then B's one, then
     * any declared by Object. An interface yields only its own fields, since its superclass is
     * null.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public static Field[] getAllFields(Class clazz){
        List fields = new ArrayList();
        fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
        if(clazz.getSuperclass() != null){
            fields.addAll(Arrays.asList(getAllFields(clazz.getSuperclass())));
        }
        return (Field[]) fields.toArray(new Field[0]);
    }
    @SuppressWarnings("rawtypes")
    private static Method getDeclaredMethod(Object z,
            String methodName, Class[] paramTypes) throws Exception {
        // Walks z's hierarchy below Object for a declared method whose parameter types match
        // paramTypes exactly; the first match wins.
        Class k = z.getClass();
        Method meth = null;
        do{
            try{
                meth = k.getDeclaredMethod(methodName, paramTypes);
            }
            catch(NoSuchMethodException e){
                //ignore
            }
            k = k.getSuperclass();
        } while(meth == null && k != null && !k.equals(Object.class));
        return meth;
    }
    @SuppressWarnings("rawtypes")
    public static Method getFindMethod(Object z, String methodName, Class[] paramTypes)
            throws Exception {
        Method meth = null;
        // The declared lookup comes first, so private methods are reachable. The getMethod
        // fallback adds public methods inherited from interfaces or Object, and null means neither
        // matched.
        meth = getDeclaredMethod(z, methodName, paramTypes);

        if ( meth == null ) {
            meth = getMethod(z, methodName, paramTypes);
        }
        return meth;
    }
    @SuppressWarnings("rawtypes")
    private static Method getMethod(Object z, String methodName, Class[] paramTypes)
            throws Exception {
        Class k = z.getClass();
        Method meth = null;
        do{
            try{
                meth = k.getMethod(methodName, paramTypes);
            }
            catch(NoSuchMethodException e){
                //ignore
            }
            k = k.getSuperclass();
        } while(meth == null && k != null && !k.equals(Object.class));
        return meth;
    }
}
