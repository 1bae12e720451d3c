/*
 * Orders strings by how many '*' characters each contains, fewest first.
 */
package com.garmevia.dralarix.data.model

class StarCountComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int = o1.count { it == '*' }.compareTo(o2.count { it == '*' })
}
