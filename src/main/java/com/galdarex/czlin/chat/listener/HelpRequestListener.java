package com.galdarex.czlin.chat.listener;

/**
 * Answer of Utils.writeRequestHelp: onResult(3) = today's free uses are spent, onResult(5) = all
 * free uses are spent (go and charge); onProceed(funcType) = go ahead.
 */
public interface HelpRequestListener {
    void onResult(int code);

    void onProceed(int type);
}
