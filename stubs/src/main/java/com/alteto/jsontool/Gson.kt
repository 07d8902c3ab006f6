// Stand-in for the maker's jsontool (com.alteto.jsontool), written from this project's callers: one shared Gson.
package com.alteto.jsontool

import com.google.gson.Gson

/** The shared Gson instance; a field, so it does not clash with getGSON(). */
@JvmField
val GSON: Gson = Gson()

fun getGSON(): Gson = GSON
