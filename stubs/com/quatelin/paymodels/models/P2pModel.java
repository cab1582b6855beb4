/*
 * Stand-in for the pay models library's P2pModel (com.quatelin.paymodels.models): the models
 * that travel between the HHV and the hub as a Message's data.
 */
package com.quatelin.paymodels.models;

public interface P2pModel {
}
