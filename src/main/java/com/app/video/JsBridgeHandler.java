/*
 * Turns a JsMessage into a JsResult; also a ResultHandler of ViewSpec<T>.
 */
package com.app.video;

public interface JsBridgeHandler<T> extends ResultHandler<ViewSpec<T>>{
    JsResult handle(JsMessage msg );

}
