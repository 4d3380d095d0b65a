/*
 * Takes a string tag for the push integration to record.
 */
package com.selvivan.henner.core.push

interface TagManager
{
	fun addTag(tag: String)
}
