package com.dorsabex.gongdi.halfstep.entity;

/**
 * Summary of one project on the map (api/v1/mapCenters/projectInfo/).
 */
public class MapCentersProjectInfoEntity {
}
