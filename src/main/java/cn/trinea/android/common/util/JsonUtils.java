/*
 * Converts objects to JSON text and back by handing each call straight to fastjson's JSON class.
 */
package cn.trinea.android.common.util;

import com.alibaba.fastjson.JSON;

/**
 * Json utils, handing on to fastjson.
 */
public class JsonUtils {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
