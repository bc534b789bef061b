/*
 * Builds one shared Jackson ObjectMapper on first access. It registers the Boolean-as-integer
 * codec and Kotlin support, limits detection to fields and tolerates unknown input.
 */
package com.torbevio.firebasetester.models.mapper

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

object JacksonConfigurator {
    /**
     * Built once on first read; the default synchronized mode of lazy keeps concurrent first reads
     * on one instance.
     */
    val mapper: ObjectMapper by lazy {
        val objectMapper = ObjectMapper()
        val module = SimpleModule()
        val boolAsIntSerializer = BoolAsIntSerializer()
        val boolAsIntDeserializer = BoolAsIntDeserializer()
        // Both the primitive and the boxed Boolean class are registered, because non-null and
        // nullable Kotlin Booleans map to different Java types.
        module.addSerializer(Boolean::class.java, boolAsIntSerializer)
        module.addSerializer(Boolean::class.javaObjectType, boolAsIntSerializer)
        module.addDeserializer(Boolean::class.java, boolAsIntDeserializer)
        module.addDeserializer(Boolean::class.javaObjectType, boolAsIntDeserializer)
        objectMapper.registerModule(module)
        objectMapper.registerModule(KotlinModule.Builder().build())
        // Only fields, at any access level, are used; getters, setters, is-getters and creators
        // are not auto-detected.
        objectMapper.setVisibility(
            objectMapper.serializationConfig.defaultVisibilityChecker
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withCreatorVisibility(JsonAutoDetect.Visibility.NONE)
                .withIsGetterVisibility(JsonAutoDetect.Visibility.NONE))
        objectMapper.setVisibility(
            objectMapper.deserializationConfig.defaultVisibilityChecker
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                .withCreatorVisibility(JsonAutoDetect.Visibility.NONE)
                .withIsGetterVisibility(JsonAutoDetect.Visibility.NONE))
        // JSON properties with no matching field are skipped instead of failing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Unknown enum values fall back to the constant marked @JsonEnumDefaultValue.
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true)
        objectMapper
    }
}
