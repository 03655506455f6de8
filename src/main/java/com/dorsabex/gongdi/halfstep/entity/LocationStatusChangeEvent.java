/*
 * An empty event type; only its class carries meaning, no data.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class LocationStatusChangeEvent {
}
