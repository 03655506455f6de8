// Stand-in for the ldf calendar's State: how a day cell relates to the shown month and the selection.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
