// Stand-in for the store SDK's protocol annotation (com.skymobi), written for this project from its callers: marks a
// field of a request or reply class with the type id of its block on the wire.
package com.skymobi.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtocolField {
    int id();
}
