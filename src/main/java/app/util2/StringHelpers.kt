@file:JvmName("StringHelpers")

package app.util2

import app.weather.convert.WeatherBeanMapper
import app.weather.convert.WeatherMapper2

/**
 * For example, seed 1 with an empty string (hash 0) and factor 31 gives 31; large products wrap
 * around as Int.
 */
fun hashCombine(seed: Int, factor: Int, str: String): Int {
    return (seed + str.hashCode()) * factor
}
/**
 * Offset 1 returns the last element; an offset of 0 or greater than the size throws
 * IndexOutOfBoundsException.
 */
fun <T> elementFromEnd(offset: Int, list: List<T>): T {
    return list[list.size - offset]
}
fun concatWithCharSuffix(suffix: Char, prefix: String, s: String): String {
    return "$prefix$s$suffix"
}
fun concatWithIntInfix(n: Int, pref: String, suf: String): String {
    return "$pref$n$suf"
}
/**
 * Returns the builder's whole contents, including any text it already held, not just the parts
 * appended here.
 */
fun appendIntAndString(value: Int, sep: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(sep)
    return builder.toString()
}
fun concatLong(label: String, value: Long): String {
    return "$label$value"
}
fun qualifiedNameWith(suffix: String, obj: Number): String {
    return "${obj.javaClass.name}$suffix"
}
fun appendStringAndChar(builder: StringBuilder, s: String, c: Char): String {
    builder.append(s)
    builder.append(c)
    return builder.toString()
}
fun appendMixedParts(builder: StringBuilder, prefix: String, x: Int, suffix: String, y: Int): String {
    builder.append(prefix)
    builder.append(x)
    builder.append(suffix)
    builder.append(y)
    return builder.toString()
}
fun appendThreeStrings(builder: StringBuilder, a: String, b: String, c: String): String {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    return builder.toString()
}
/**
 * Appends the qualified name that the accessor reports for the class, then returns the full
 * builder text.
 */
fun appendClassNameOf(accessor: kotlin.jvm.internal.ClassReference.Companion, obj: Class<*>, builder: StringBuilder): String {
    builder.append(accessor.getClassQualifiedName(obj))
    return builder.toString()
}

fun builderOf(message: String): StringBuilder = StringBuilder().append(message)

fun builderOfTwo(first: String, second: String): StringBuilder =
    StringBuilder().append(first).append(second)

fun addScaledEntry(value: Double, id: Int, output: ArrayList<in app.model.WeatherAlert>) {
    output.add(WeatherMapper2.createDetailItem(id, value))
}

/**
 * The first value goes under key1 and value1 under key2; when both keys are equal, value1
 * overwrites the first.
 */
fun putPair(value: Int, map: HashMap<String, Int>, key1: String, value1: Int, key2: String) {
    map[key1] = value
    map[key2] = value1
}

fun addScaledEntryAlt(value: Double, id: Int, output: ArrayList<in app.model.WeatherAlert>) {
    output.add(WeatherBeanMapper.createValueEntry(id, value))
}
/**
 * States outside 1 to 6 return the four-letter text "null", not a null reference.
 */
fun phaseName(state: Int): String = when (state) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}
