/*
 * Holds the file path of one picked media item.
 */
package com.cmstop.cloud.broken.entities

class BrokeMediaIndex(var path: String)
