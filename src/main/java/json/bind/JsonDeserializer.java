/*
 * Turns a JSON string into an object of a requested generic type by walking org.json trees with
 * reflection. parse picks a branch from the raw class: JSONObject and JSONArray targets get the
 * parsed tree itself, arrays, Lists, Maps and Sets go to their builders, and any other class is
 * created by createInstance and filled by populateFields. The builders and populateFields call one
 * another recursively, passing the generic Type down so element and value types come from type
 * arguments. setField narrows parsed numbers and strings to the declared field type, and parse
 * rethrows every failure unchanged through sneakyThrow.
 */
package json.bind;

import app.http.Util;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json字符串转Java对象
 */
public class JsonDeserializer{
    /**
     * The Type is what lets fields declared as class type variables get a concrete class; for
     * Box<User> the map is {"T" -> User}, so a field declared as T is filled as a User.
     */
    public final <T> T toObject(Type type, Class<T> clazz, JSONObject json) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        T instance = createInstance(clazz);
        populateFields(json, clazz, instance, TypeUtils.getTypeArgumentMap(type));
        return instance;
    }
    public final List toList(Type root, Class<?> clazz, JSONArray json) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        if(json == null) return null;
        int m = clazz.getModifiers();
        List list;
        // Interfaces and abstract classes such as List itself cannot be instantiated, so they get
        // an ArrayList; a concrete class needs a public no-arg constructor.
        if(Modifier.isInterface(m) || Modifier.isAbstract(m)){
            list = new ArrayList();
        }else{
            list = (List)clazz.newInstance();
        }
        Type type;
        Class<?> valueClass;
        // Only the first type argument is used as the element type; for a raw List both stay null
        // and only simple values survive the loop below.
        if(root instanceof ParameterizedType){
            ParameterizedType pt = (ParameterizedType)root;
            Type[] arguments = pt.getActualTypeArguments();
            type = arguments[0];
            valueClass = TypeUtils.getRawClass(type);
        }else{
            type = null;
            valueClass = null;
        }
        for(int i = 0, length = json.length(); i < length; i++){
            Object value = json.get(i);
            // Strings, numbers and booleans are added here directly; for a typed list they then
            // fall to the last else branch and are skipped, so they are not added twice.
            if(value != null && TypeUtils.isSimpleType(value.getClass())){
                list.add(value);
            }
            // In a raw list, nested objects, nested arrays and JSON nulls are all dropped.
            if(type == null || valueClass == null){
                continue;
            }
            // If the element type is JSONObject or JSONArray itself, the nested tree is added
            // unconverted.
            if(value instanceof JSONObject){
                if(!JSONObject.class.isAssignableFrom(valueClass)){
                    value = toObject(type, valueClass, (JSONObject)value);
                }
            }else if(value instanceof JSONArray){
                if(!JSONArray.class.isAssignableFrom(valueClass)){
                    if(valueClass.isArray()){
                        value = toArray(type, valueClass, (JSONArray)value);
                    }else if(List.class.isAssignableFrom(valueClass)){
                        value = toList(type, valueClass, (JSONArray)value);
                    }else if(Set.class.isAssignableFrom(valueClass)){
                        value = toSet(type, valueClass, (JSONArray)value);
                    }else{
                        // A JSON array whose element type is no array or collection is dropped.
                        continue;
                    }
                }
            }else{
                // JSON null values land here and are dropped, so the list can be shorter than the
                // JSON array.
                continue;
            }
            list.add(value);
        }
        return list;
    }
    public final <T> T createInstance(Class<T> rawType) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
        T instance;
        boolean member = rawType.isMemberClass();
        boolean isStatic = Modifier.isStatic(rawType.getModifiers());
        Class<?> enclosingType = rawType.getEnclosingClass();
        // A non-static inner class constructor takes the outer instance as its first parameter, so
        // an outer object is created recursively, one per inner instance; every other class needs
        // a no-arg constructor.
        if(member && !isStatic && enclosingType != null){
            // 非静态内部类需要外部类实例
            Constructor<T> constructor = rawType.getDeclaredConstructor(new Class[]{enclosingType});
            constructor.setAccessible(true);
            instance = constructor.newInstance(createInstance(enclosingType));
        }else{
            instance = rawType.newInstance();
        }
        return instance;
    }
    public <T> T fromJson(String json, TypeToken<T> typeToken){
        Util.checkNotNull(json, "Json is null or is empty");
        // The type comes from the anonymous TypeToken subclass, so the generic arguments survive
        // erasure.
        return parse(json, typeToken.genericParamType());
    }
    public final <T> T parse(String json, Type type){
        T object = null;
        try{
            Class<?> rawType = TypeUtils.getRawClass(type);
            if(TypeUtils.isSimpleType(rawType) && !rawType.isArray()){
                Util.fail("The base type cannot be deserialized");
                return null;
            }
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            // The text must begin with the bracket itself; leading whitespace is rejected as
            // incorrect format.
            if(json.startsWith("{")){
                jsonObject = new JSONObject(json);
            }else if(json.startsWith("[")){
                jsonArray = new JSONArray(json);
            }else{
                Util.fail("The json format is incorrect");
                return null;
            }
            // When the JSON shape does not match the target, the missing tree is null and the
            // builder returns null, e.g. a List requested from text starting with "{" yields null.
            if(JSONObject.class.isAssignableFrom(rawType)){
                object = (T)jsonObject;
            }else if(JSONArray.class.isAssignableFrom(rawType)){
                object = (T)jsonArray;
            }else if(rawType.isArray()){
                object = toArray(type, rawType, jsonArray);
            }else if(List.class.isAssignableFrom(rawType)){
                object = (T)toList(type, rawType, jsonArray);
            }else if(Map.class.isAssignableFrom(rawType)){
                object = (T)toMap(type, rawType, jsonObject);
            }else if(Set.class.isAssignableFrom(rawType)){
                object = (T)toSet(type, rawType, jsonArray);
            }else{
                object = this.toObject(type, (Class<T>)rawType, jsonObject);
            }
        }catch(Exception e){
            // Checked exceptions escape unchanged even though parse declares none.
            throw sneakyThrow(e);
        }
        return object;
    }
    /**
     * Simple elements go in through Array.set, which unboxes and widens, so an Integer fits a
     * long[]; JSON nulls are skipped and keep the component default, null or zero.
     */
    public final <T> T toArray(Type root, Class<?> clazz, JSONArray json) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        if(json == null) return null;
        int length = json.length();
        Class<?> componentType = clazz.getComponentType();
        Object array = Array.newInstance(componentType, length);
        for(int i = 0; i < length; i++){
            Object value = json.get(i);
            Class<?> valueClass = value.getClass();
            if(!TypeUtils.isSimpleType(valueClass) || valueClass.isArray()){
                if(value instanceof JSONObject){
                    value = toObject(root, componentType, (JSONObject)value);
                }else if(value instanceof JSONArray){
                    value = toArray(root, componentType, (JSONArray)value);
                }else{
                    continue;
                }
            }
            Array.set(array, i, value);
        }
        return (T)array;
    }
    /**
     * Keys stay JSON strings; the value type is the second type argument, so Map<String, User>
     * converts each value to a User, while a raw Map keeps only simple values.
     */
    public final Map toMap(Type root, Class<?> clazz, JSONObject json) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        if(json == null) return null;
        int m = clazz.getModifiers();
        Map map;
        if(Modifier.isInterface(m) || Modifier.isAbstract(m)){
            map = new LinkedHashMap();
        }else{
            map = (Map)clazz.newInstance();
        }
        Type type;
        Class<?> valueClass;
        if(root instanceof ParameterizedType){
            ParameterizedType pt = (ParameterizedType)root;
            Type[] arguments = pt.getActualTypeArguments();
            type = arguments[1];
            valueClass = TypeUtils.getRawClass(type);
        }else{
            type = null;
            valueClass = null;
        }
        for(Iterator<String> iterator = json.keys(); iterator.hasNext(); ){
            String key = iterator.next();
            Object value = json.opt(key);
            if(value != null && TypeUtils.isSimpleType(value.getClass())){
                map.put(key, value);
            }
            if(type == null || valueClass == null){
                continue;
            }
            if(value instanceof JSONObject){
                if(!JSONObject.class.isAssignableFrom(valueClass)){
                    value = toObject(type, valueClass, (JSONObject)value);
                }
            }else if(value instanceof JSONArray){
                if(!JSONArray.class.isAssignableFrom(valueClass)){
                    if(valueClass.isArray()){
                        value = toArray(type, valueClass, (JSONArray)value);
                    }else if(List.class.isAssignableFrom(valueClass)){
                        value = toList(type, valueClass, (JSONArray)value);
                    }else if(Set.class.isAssignableFrom(valueClass)){
                        value = toSet(type, valueClass, (JSONArray)value);
                    }else{
                        continue;
                    }
                }
            }else{
                continue;
            }
            map.put(key, value);
        }
        return map;
    }
    /**
     * org.json parses whole numbers as Integer when they fit, so numbers are narrowed or widened
     * here to match the field; any other mismatch is left to Field.set.
     */
    public final <T> void setField(T instance, Field field, Class<?> typeField, Object value) throws IllegalAccessException{
        // 将json值转换为字段的类型
        if(value instanceof Boolean && String.class.isAssignableFrom(typeField)){
            value = String.valueOf(value);
        }else if(value instanceof Integer && (byte.class.isAssignableFrom(typeField) || Byte.class.isAssignableFrom(typeField))){
            // byteValue wraps out of range, e.g. 200 becomes -56.
            value = ((Integer)value).byteValue();
        }else if(value instanceof String && (char.class.isAssignableFrom(typeField) || Character.class.isAssignableFrom(typeField))){
            if(((String)value).isEmpty()) return; // an empty string leaves the field as it is
            // Only the first character is kept, so "abc" sets 'a'.
            value = ((String)value).charAt(0);
        }else if(value instanceof Number && (float.class.isAssignableFrom(typeField) || Float.class.isAssignableFrom(typeField))){
            value = ((Number)value).floatValue();
        }else if(value instanceof Number && Double.class.isAssignableFrom(typeField)){
            // a whole double is written as an integer, so it comes back as one
            value = ((Number)value).doubleValue();
        }else if(value instanceof Integer && (short.class.isAssignableFrom(typeField) || Short.class.isAssignableFrom(typeField))){
            value = ((Integer)value).shortValue();
        }else if(value instanceof Integer && (long.class.isAssignableFrom(typeField) || Long.class.isAssignableFrom(typeField))){
            value = ((Integer)value).longValue();
        }
        field.setAccessible(true);
        field.set(instance, value);
    }
    /**
     * Each declared field reads the key from its SerializedName value or else its own name, then
     * walks up to the superclass, so inherited fields are filled too.
     */
    public final <T> void populateFields(JSONObject json, Class<?> rawType, T instance, Map<String, Type> supers) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        if(rawType == null) return;
        if(json == null) return;
        Field[] fields = rawType.getDeclaredFields();
        for(Field field : fields){
            String fieldName = field.getName();
            String name;
            SerializedName alias = field.getAnnotation(SerializedName.class);
            if(alias != null){
                name = alias.value();
            }else{
                name = fieldName;
            }
            // isNull is true both for a missing key and for a JSON null, so such fields keep their
            // constructor values.
            if(json.isNull(name)) continue;
            Class<?> typeField = field.getType();
            Type type = field.getGenericType();
            // A field declared as a class type variable has the generic type string "T", which the
            // supers map resolves, e.g. to User, so the value is converted to that class instead
            // of to Object.
            if(supers != null && supers.containsKey(type.toString())){
                type = supers.get(type.toString());
                Class<?> cls = TypeUtils.getRawClass(type);
                if(cls != null){
                    typeField = cls;
                }
            }
            Object value = json.opt(name);

            // Simple, JSONObject and JSONArray fields take the raw value; container fields whose
            // JSON has the wrong shape are skipped rather than set.
            if(!TypeUtils.isSimpleType(typeField) && !JSONObject.class.isAssignableFrom(typeField) && !JSONArray.class.isAssignableFrom(typeField)){
                if(typeField.isArray()){
                    if(!(value instanceof JSONArray)) continue;
                    value = toArray(type, typeField, (JSONArray)value);
                }else if(List.class.isAssignableFrom(typeField)){
                    if(!(value instanceof JSONArray)) continue;
                    value = toList(type, typeField, (JSONArray)value);
                }else if(Set.class.isAssignableFrom(typeField)){
                    if(!(value instanceof JSONArray)) continue;
                    value = toSet(type, typeField, (JSONArray)value);
                }else if(Map.class.isAssignableFrom(typeField)){
                    if(!(value instanceof JSONObject)) continue;
                    value = toMap(type, typeField, (JSONObject)value);
                }else if(value instanceof JSONObject){
                    value = toObject(type, typeField, (JSONObject)value);
                }
            }
            setField(instance, field, typeField, value);
        }
        Class<?> superClass = rawType.getSuperclass();
        // Superclasses get no type argument map, so their type variables are not resolved;
        // recursion stops once getSuperclass returns null.
        populateFields(json, superClass, instance, null);
    }
    /**
     * Same steps as toList, with a LinkedHashSet default that keeps JSON order and merges equal
     * elements.
     */
    public final Set toSet(Type root, Class<?> clazz, JSONArray json) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException{
        if(json == null) return null;
        int m = clazz.getModifiers();
        Set set;
        if(Modifier.isInterface(m) || Modifier.isAbstract(m)){
            set = new LinkedHashSet();
        }else{
            set = (Set)clazz.newInstance();
        }
        Type type;
        Class<?> valueClass;
        if(root instanceof ParameterizedType){
            ParameterizedType pt = (ParameterizedType)root;
            Type[] arguments = pt.getActualTypeArguments();
            type = arguments[0];
            valueClass = TypeUtils.getRawClass(type);
        }else{
            type = null;
            valueClass = null;
        }
        for(int i = 0, length = json.length(); i < length; i++){
            Object value = json.get(i);
            if(value != null && TypeUtils.isSimpleType(value.getClass())){
                set.add(value);
            }
            if(type == null || valueClass == null){
                continue;
            }
            if(value instanceof JSONObject){
                if(!JSONObject.class.isAssignableFrom(valueClass)){
                    value = toObject(type, valueClass, (JSONObject)value);
                }
            }else if(value instanceof JSONArray){
                if(!JSONArray.class.isAssignableFrom(valueClass)){
                    if(valueClass.isArray()){
                        value = toArray(type, valueClass, (JSONArray)value);
                    }else if(List.class.isAssignableFrom(valueClass)){
                        value = toList(type, valueClass, (JSONArray)value);
                    }else if(Set.class.isAssignableFrom(valueClass)){
                        value = toSet(type, valueClass, (JSONArray)value);
                    }else{
                        continue;
                    }
                }
            }else{
                continue;
            }
            set.add(value);
        }
        return set;
    }

    /**
     * 不经声明直接抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
        // The unchecked cast to T lets the compiler accept throwing a checked exception without a
        // throws clause; the return type only lets callers write throw sneakyThrow(e).
        throw (T)thrown;
    }
}
