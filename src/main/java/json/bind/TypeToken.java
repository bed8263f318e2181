/*
 * Keeps a generic type at runtime: an anonymous subclass such as new TypeToken<List<User>>(){}
 * stores List<User> in its superclass signature, which genericParamType reads back.
 */
package json.bind;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 在泛型擦除的情况下，保留原始参数类型
 */
public abstract class TypeToken<T>{
    public TypeToken(){
        super();
    }

    /**
     * 获取泛型类型
     */
    public Type genericParamType(){
        Type superclass = getClass().getGenericSuperclass();
        if(superclass instanceof Class<?>){
            return Object.class;
        }
        return ((ParameterizedType)superclass).getActualTypeArguments()[0];
    }
}
