/*
 * Single entry point for setting up push messaging.
 */
package com.selvivan.henner.core.push

interface PushInitializer
{
	fun init()
}
