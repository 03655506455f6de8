/*
 * Loads an asset file into one UTF-8 string, reading it line by line.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class GetJsonDataUtil {

    /**
     * The whole asset as a string, or what was read before an error.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line breaks, so lines are joined with nothing between them.
                // JSON still parses, but multi-line text loses its newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error is only logged here; no exception reaches the
            // caller.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
