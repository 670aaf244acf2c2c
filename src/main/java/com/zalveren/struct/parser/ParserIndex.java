/*
 * Lookup contract that maps a model class to the ParserInfo able to build it from bytes.
 */
package com.zalveren.struct.parser;

/**
 * Finds the generated parser of a model class, or null when it has none.
 */
public interface ParserIndex {
    ParserInfo findParser(Class<?> modelClass);
}
