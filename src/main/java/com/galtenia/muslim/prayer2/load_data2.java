/*
 * Declares only a process-globals sub, which sets nothing and returns an empty string.
 */
package com.galtenia.muslim.prayer2;

public class load_data2 {
public static String  _process_globals() throws Exception{
return "";
}
}
