/*
 * String error codes, one for each kind of failure: generic, protocol, network, server, timeout,
 * missing picture, unwritable, illegal index and unknown.
 */
package com.elrovio.http;

public class ErrorCodes {

    public static String GENERIC = "error";

    public static String HTTP_PROTOCOL = "error_http_protocol";

    public static String NET = "error_net";

    public static String SERVER = "error_server";

    public static String TIMEOUT = "error_timeout";

    public static String PICTURE_NOT_FOUND ="error_picNotFound";

    public static String UNWRITABLE ="error_unwriteable";

    public static String INDEX_ILLEGAL = "error_indexIllegal";

    public static String UNKNOWN = "error_unknow";

}
