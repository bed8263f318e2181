package json.bind;

/**
 * json工具类
 *
 * 1.基本类型
 * 2.复合类型
 * 3.集合框架
 */
public class Json{
    public static final JsonSerializer serializer = new JsonSerializer();
    public static final JsonDeserializer deserializer = new JsonDeserializer();

    /**
     * json字符串转Java对象
     * @param json json字符串
     * @param token 类型
     * @return 对象
     */
    public static <T> T fromJson(String json, TypeToken<T> token){
        try{
            return deserializer.fromJson(json, token);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Java对象转json字符串
     * @return json字符串
     */
    public static String toJson(Object object){
        try{
            return serializer.toJson(object);
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
