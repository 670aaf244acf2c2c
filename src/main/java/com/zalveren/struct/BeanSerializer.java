/*
 * Reads go through deserialize: a parser found in the ParserIndex given to init is used first,
 * otherwise readFields walks the fields. Writes always use serialize's reflective walk. Both walks
 * take their field list from structFields, so reading and writing agree on order, and each field's
 * width follows its Java type. The index is a static shared by all callers; before init, or after
 * init(null), every read is reflective.
 */
package com.zalveren.struct;

import com.zalveren.struct.parser.ParserIndex;
import com.zalveren.struct.parser.ParserInfo;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts socket message bodies to and from models. Reading uses the model's generated parser
 * from the index given to init; a model without one, and every write, goes through its @Struct
 * fields in index order (layout in Struct and StructReader).
 */
public final class BeanSerializer {

    /**
     * Set by init and read by every deserialize; null means reflection only.
     */
    private static ParserIndex parserIndex;

    private BeanSerializer() {
    }

    public static void init(ParserIndex index) {
        parserIndex = index;
    }

    @SuppressWarnings("unchecked")
    public static <T> T deserialize(byte[] bytes, Class<T> modelClass) {
        // The parser's result is cast without a check, so the index must map a class to a parser
        // that returns that class, or a ClassCastException appears at the caller.
        ParserInfo parser = parserIndex == null ? null : parserIndex.findParser(modelClass);
        if (parser != null) {
            return (T) parser.parse(bytes);
        }
        return readFields(bytes, modelClass);
    }

    public static byte[] serialize(Object bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Field field : structFields(bean.getClass())) {
            Struct struct = field.getAnnotation(Struct.class);
            try {
                Object value = field.get(bean);
                Class<?> type = field.getType();
                byte[] bytes;
                if (type == int.class || type == Integer.class) {
                    // A null boxed value is written as a zero of its width, so the offsets of
                    // later fields stay the same.
                    bytes = StructReader.intToBytes(value == null ? 0 : (Integer) value);
                } else if (type == long.class || type == Long.class) {
                    bytes = StructReader.longToBytes(value == null ? 0L : (Long) value);
                } else if (type == float.class || type == Float.class) {
                    // A float goes out as its IEEE 754 bits in the int's little-endian order,
                    // which readFloat reverses.
                    bytes = StructReader.intToBytes(Float.floatToIntBits(value == null ? 0f : (Float) value));
                } else if (type == short.class || type == Short.class) {
                    bytes = StructReader.shortToBytes(value == null ? 0 : (Short) value);
                } else if (type == byte.class || type == Byte.class) {
                    bytes = new byte[]{value == null ? 0 : (Byte) value};
                } else if (type == boolean.class || type == Boolean.class) {
                    // true is byte 1; false and null are byte 0.
                    bytes = new byte[]{(byte) (Boolean.TRUE.equals(value) ? 1 : 0)};
                } else if (type == String.class) {
                    // With length 0 the raw UTF-8 bytes go out with no terminator. Because
                    // readFields then takes the rest of the message, such a field reads back
                    // correctly only when it has the highest index.
                    bytes = StructReader.stringToBytes((String) value, struct.length());
                } else {
                    // Any other type aborts the whole write, and the bytes gathered so far are
                    // dropped.
                    throw new IllegalArgumentException("unsupported @Struct field " + field);
                }
                out.write(bytes, 0, bytes.length);
            } catch (IllegalAccessException e) {
                // Rethrown unchecked so serialize declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
        return out.toByteArray();
    }

    public static byte[] bean2Bytes(Object bean) {
        return serialize(bean);
    }

    private static <T> T readFields(byte[] bytes, Class<T> modelClass) {
        try {
            // Needs a no-arg constructor that reflection can call; setAccessible is not called on
            // it, so a private one throws here and surfaces as IllegalStateException.
            T bean = modelClass.getDeclaredConstructor().newInstance();
            // pos is the byte offset. Each branch advances it by the field's fixed width whether
            // or not the data was long enough.
            int pos = 0;
            for (Field field : structFields(modelClass)) {
                Struct struct = field.getAnnotation(Struct.class);
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    // Reads past the end come back 0 from StructReader, so a short message leaves
                    // trailing numbers at 0.
                    field.set(bean, StructReader.readInt(bytes, pos));
                    pos += 4;
                } else if (type == long.class || type == Long.class) {
                    field.set(bean, StructReader.readLong(bytes, pos));
                    pos += 8;
                } else if (type == float.class || type == Float.class) {
                    field.set(bean, StructReader.readFloat(bytes, pos));
                    pos += 4;
                } else if (type == short.class || type == Short.class) {
                    field.set(bean, StructReader.readShort(bytes, pos));
                    pos += 2;
                } else if (type == byte.class || type == Byte.class) {
                    // byte and boolean check the bound here because they index the array directly.
                    field.set(bean, (byte) (pos < bytes.length ? bytes[pos] : 0));
                    pos += 1;
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, pos < bytes.length && bytes[pos] != 0);
                    pos += 1;
                } else if (type == String.class) {
                    // length 0 takes the rest: after a 4-byte int in a 10-byte message the string
                    // gets 6 bytes, and any field after it reads past the end, giving 0 or "".
                    int length = struct.length() > 0 ? struct.length() : Math.max(0, bytes.length - pos);
                    field.set(bean, StructReader.readString(bytes, pos, length));
                    pos += length;
                } else {
                    throw new IllegalArgumentException("unsupported @Struct field " + field);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    /**
     * The @Struct fields of the class and its superclasses, ordered by index.
     */
    private static List<Field> structFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Walks up to but not including Object, so superclass fields share one index space with
        // the subclass's.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // static fields are skipped even when annotated; private ones are opened with
                // setAccessible.
                if (field.isAnnotationPresent(Struct.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        // The sort is stable, so duplicate indexes keep the order in which fields were collected,
        // subclass first. getDeclaredFields promises no order, so indexes must be unique for a
        // fixed layout. The list is rebuilt on every call.
        Collections.sort(fields, (a, b) -> Integer.compare(
                a.getAnnotation(Struct.class).index(), b.getAnnotation(Struct.class).index()));
        return fields;
    }
}
