/*
 * Writes debug-level log lines under a tag made of a fixed prefix plus the caller's tag. logError
 * appends the exception's full stack trace, rendered into a string through a StringWriter, after
 * the message.
 */
package com.fenranor.voice.english.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {


    public static void logError(String tag, String message, Exception e){
        Log.d("pakplagetypelog_" + tag, message + ": " + getStackTraceString(e));
    }

    public static void logDebug(String tag, String message){
        Log.d("pakplagetypelog_" + tag, message);
    }

    private static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        tr.printStackTrace(new PrintWriter(sw, true));
        return sw.getBuffer().toString();
    }

}
