/*
 * Turns a Java object into a JSON string by building an org.json tree reflectively. toJsonValue
 * returns simple values, nulls and existing org.json trees as they are, turns Maps into
 * JSONObjects, Lists, Sets and arrays into JSONArrays, and hands any other object to addFields,
 * which reads its instance fields and recurses through toJsonValue for each value. toJson starts
 * the walk and renders the tree as text.
 */
package json.bind;

import app.http.Util;
import app.http.HttpConfig;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java对象转json字符串
 */
public class JsonSerializer{
    /**
     * 将Java对象转为json字符串
     * @param object Java对象
     * @return json字符串
     * @throws IllegalAccessException
     * @throws JSONException
     */
    public String toJson(Object object) throws IllegalAccessException, JSONException{
        Util.checkNotNull(object, "Object is null");
        try{
            String json = toJsonValue(object).toString();
            // An empty object, map or field-less class renders "{}", which is returned as an empty
            // string.
            return "{}".equals(json) ? "" : json;
        }catch(OutOfMemoryError e){
            if(HttpConfig.debug) Util.logInfo(e.toString());
            return "";
        }
    }

    /**
     * 转化
     * @param object Java对象
     * @return json对象
     * @throws IllegalAccessException
     * @throws JSONException
     */
    public final Object toJsonValue(Object object) throws IllegalAccessException, JSONException{
        if(object == null) return null;
        if(object instanceof JSONObject || object instanceof JSONArray) return object;
        if(TypeUtils.isSimpleType(object.getClass()) && !object.getClass().isArray()) return object;

        if(object instanceof Map){
            Map map = (Map)object;
            JSONObject jsonObject = new JSONObject();
            Iterator iterator = map.keySet().iterator();
            while(iterator.hasNext()){
                Object key = iterator.next();
                Object value = map.get(key);
                // Keys become strings via String.valueOf, so key 1 becomes "1"; org.json's put
                // drops a key whose value is null.
                jsonObject.put(String.valueOf(key), toJsonValue(value));
            }
            return jsonObject;
        }

        if(object instanceof List){
            List list = (List)object;
            JSONArray arrays = new JSONArray();
            for(Object element : list){
                arrays.put(toJsonValue(element));
            }
            return arrays;
        }

        if(object instanceof Set){
            Set set = (Set)object;
            JSONArray arrays = new JSONArray();
            for(Object element : set){
                arrays.put(toJsonValue(element));
            }
            return arrays;
        }

        if(object.getClass().isArray()){
            int length = Array.getLength(object);
            JSONArray arrays = new JSONArray();
            for(int i = 0; i < length; i++){
                Object element = Array.get(object, i);
                arrays.put(toJsonValue(element));
            }
            return arrays;
        }

        // Any other object becomes a JSONObject of its fields, walking every superclass.
        JSONObject jsonObject = new JSONObject();
        addFields(object.getClass(), jsonObject, object);
        return jsonObject;
    }

    /**
     * 获取Java对象字段
     * @param clazz 字节码
     * @param target 序列化之后的对象
     * @param origin 原始对象
     * @throws IllegalAccessException
     * @throws JSONException
     */
    public final void addFields(Class<?> clazz, JSONObject target, Object origin) throws IllegalAccessException, JSONException{
        if(clazz == null) return;
        Field[] fields = clazz.getDeclaredFields();
        for(Field field : fields){
            int modifiers = field.getModifiers();
            // Transient and static fields are never written.
            if(Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers)) continue;
            String name = field.getName();
            // The synthetic reference an inner class holds to its outer instance is skipped.
            if(name.startsWith("this$")) continue;
            if("serialVersionUID".equals(name)) continue;
            field.setAccessible(true);
            SerializedName alias = field.getAnnotation(SerializedName.class);
            target.put(alias != null ? alias.value() : name, toJsonValue(field.get(origin)));
        }
        // Superclass fields are put after subclass ones, so a superclass field with the same key
        // replaces the subclass value.
        addFields(clazz.getSuperclass(), target, origin);
    }
}
