package com.norravia.common.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

/**
 * Checks on request arguments.
 */
public final class ObjectUtil {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private ObjectUtil() {
    }

    /**
     * @param obj a string or a bean
     * @return true when obj is null, a blank string, or a bean with a null field
     */
    public static boolean checkObjFieldContainNull(Object obj) {
        // A string is not treated as a bean, so "" or "  " counts as missing.
        if (obj instanceof CharSequence) {
            return StrUtil.isBlank((CharSequence) obj);
        }
        // Any other object is checked field by field, and a single null field makes the result
        // true.
        return BeanUtil.hasNullField(obj);
    }
}
