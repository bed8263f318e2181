/*
 * Reflection helpers for the JSON binding: getRawClass reduces any Type to a Class to decide which
 * builder applies, getTypeArgumentMap pairs a class's type variables with actual arguments so
 * fields declared as T can be resolved, and isSimpleType marks the values copied as they are
 * instead of being converted into nested objects.
 */
package json.bind;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 类型工具类
 */
public class TypeUtils{
    /**
     * 泛型参数
     */
    public static Map<String, Type> getTypeArgumentMap(Type type){
        if(type == null) return null;
        Type[] types;
        TypeVariable[] typeParameters;
        if(type instanceof ParameterizedType){
            ParameterizedType pt = (ParameterizedType)type;
            types = pt.getActualTypeArguments();
            typeParameters = getRawClass(pt).getTypeParameters();
        }else if(type instanceof GenericArrayType){
            return getTypeArgumentMap(((GenericArrayType)type).getGenericComponentType());
        }else{
            types = null;
            typeParameters = null;
        }

        // Plain classes and arguments that do not line up with the declared parameters yield null,
        // which callers treat as no substitution.
        if(types == null || typeParameters == null || types.length != typeParameters.length){
            return null;
        }

        Map<String, Type> maps = new HashMap<>();
        for(int i = 0, length = types.length; i < length; i++){
            // Keys are type variable names, e.g. Map<String, User> gives {"K" -> String, "V" ->
            // User}, matching the string form of a field declared as K or V.
            maps.put(typeParameters[i].toString(), types[i]);
        }
        return maps;
    }

    /**
     * 类类型(Class<?>)
     * @param type reflect.Type type的子类
     */
    public static Class<?> getRawClass(Type type){
        if(type instanceof Class<?>){
            return (Class<?>)type;
        }else if(type instanceof GenericArrayType){
            Type componentType = ((GenericArrayType)type).getGenericComponentType();
            Class<?> componentClass = getRawClass(componentType);
            return Array.newInstance(componentClass, 0).getClass();
        }else if(type instanceof ParameterizedType){
            ParameterizedType pt = (ParameterizedType)type;
            Type rawType = pt.getRawType();
            return getRawClass(rawType);
        }
        // Type variables and wildcards fall through to Class.class rather than null.
        return Class.class;
    }

    /**
     * 是否是简单类型
     * @param clz 类类型
     * @return true 简单类型 false 不是简单类型
     */
    public static boolean isSimpleType(Class<?> clz){
        if(clz == null) return false;
        // Primitives, String and the eight wrapper types count as simple; other Number types such
        // as BigDecimal do not.
        if(clz.isPrimitive()) return true;
        if(String.class.isAssignableFrom(clz)) return true;
        if(Integer.class.isAssignableFrom(clz)) return true;
        if(Boolean.class.isAssignableFrom(clz)) return true;
        if(Double.class.isAssignableFrom(clz)) return true;
        if(Float.class.isAssignableFrom(clz)) return true;
        if(Character.class.isAssignableFrom(clz)) return true;
        if(Short.class.isAssignableFrom(clz)) return true;
        if(Long.class.isAssignableFrom(clz)) return true;
        if(Byte.class.isAssignableFrom(clz)) return true;
        return false;
    }
}
