/*
 * One switch that turns push data collection on or off.
 */
package com.selvivan.henner.core.push

interface DataCollectionControl
{
	fun setDataCollectionEnabled(enabled: Boolean)
}
