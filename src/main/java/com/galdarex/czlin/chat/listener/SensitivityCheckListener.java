/*
 * Result of a sensitive-word check: code 0 = clean, 1 = words found (listed in words), anything
 * else = the check failed; data is the raw answer or the failure message.
 */
package com.galdarex.czlin.chat.listener;

import java.util.List;

public interface SensitivityCheckListener {

    void checkText(int code, List<String> words, String data);
}
