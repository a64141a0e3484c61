package app.preferences

import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention

/**
 * Each `$id` selects one branch, and `$capture` is cast to a different type in each. Any id other
 * than 0 to 7 falls to the last branch, which casts `$capture` to ab.d_2.
 */
class PreferencesLambda(
    val `$capture`: Any,
    val `$id`: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val EmptyMap = q8.s_2.a
        when (`$id`) {
            0 -> {
                val file = (`$capture` as ba.a_2).invoke() as File
                val name = file.name
                val extension = ob.p_2.Y('.', name, "")
                // Only the extension "preferences_pb" is accepted. Any other value throws
                // IllegalStateException rather than returning a file.
                if (extension == "preferences_pb") {
                    return file.absoluteFile
                } else {
                    throw IllegalStateException(("File extension for file: $file does not match required extension for Preferences file: preferences_pb").toString())
                }
            }

            1 -> {
                val scope = `$capture` as wa.h_2
                val descriptors = scope.h()
                // The same list goes to every pa.n_2.c.h call through wa.g_2, and whatever it
                // holds is combined with descriptors in the result.
                val list = ArrayList<Any?>(3)
                val ownerDescriptor = scope.b
                val contributedDescriptors =
                    ownerDescriptor.o().j()
                        .flatMap { type -> a.a_2.k(type.M(), null, 3) }
                        .filterIsInstance<p9.c_2>()
                        .groupBy { it.getName() }
                contributedDescriptors.forEach { (name, group) ->
                    // Members are handled separately depending on whether they are functions
                    group.groupBy { it is p9.t_2 }.forEach { (isFunction, members) ->
                        val value =
                            if (isFunction) descriptors.filter { (it as s9.n_2).getName() == name }
                            else emptyList()
                        pa.n_2.c.h(
                            name,
                            members,
                            value,
                            ownerDescriptor,
                            wa.g_2(list, scope)
                        )
                    }
                }
                return q8.k_2.d0(descriptors, lb.r_2.e(list))
            }

            2 -> {
                val invoke0 = (`$capture` as Function0<*>).invoke() as wa.n_2
                // A wa.j_2 result is replaced by its h() value, and any other result is returned
                // unchanged.
                return if (invoke0 is wa.j_2) invoke0.h() else invoke0
            }

            3 -> {
                val `this` = `$capture` as wa.q_2
                return q8.l_2.A(
                    arrayOf<s9.m0_2>(
                        pa.o_2.g(`this`.b),
                        pa.o_2.h(`this`.b)
                    )
                )
            }

            4 -> {
                val `this` = `$capture` as wa.r_2
                return `this`.h(a.a_2.k(`this`.b, null, 3))
            }

            5 -> {
                val `this` = `$capture` as y9.y_2
                // Element a always comes first, then b only when it is non-null, then one
                // "@key:description" entry per entry of c.
                return buildList {
                    add(`this`.a.getDescription())
                    `this`.b?.let { add("under-migration:${it.getDescription()}") }
                    `this`.c.forEach { (key, value) -> add("@$key:${value.getDescription()}") }
                }
                    .toTypedArray()
            }

            6 -> {
                val `this` = `$capture` as z9.i_2
                // A non-w_2 argument, or a name with no entry in the map, leads to EmptyMap rather
                // than null.
                val enumArgument = `this`.d as? v9.w_2
                val local =
                    if (enumArgument != null) run {
                        (z9.e.b as Map<*, *>)[
                            na.f_2.e(enumArgument.b.name)
                                .b()
                        ] as KotlinRetention?
                    } else null
                val annotationDescriptor =
                    if (local != null) ra.i_2(
                        na.b_2.j(m9.n_2.v),
                        na.f_2.e(local.name)
                    ) else null
                val p1 =
                    if (annotationDescriptor != null) q8.u_2.T(z9.c_2.c to annotationDescriptor) else null
                return p1 ?: EmptyMap
            }

            7 -> {
                val `this` = `$capture` as z9.j_2
                // Any argument other than i_2 or w_2 also ends in EmptyMap.
                val annotationDescriptor = when (val argument = `this`.d) {
                    is v9.i_2 -> z9.e.a(argument.a())
                    is v9.w_2 -> listOf(argument)
                        .let { z9.e.a(it) }

                    else -> null
                }
                val p1 =
                    if (annotationDescriptor != null) q8.u_2.T(z9.c_2.b to annotationDescriptor) else null
                return p1 ?: EmptyMap
            }

            else -> {

                val classIds =
                    ((`$capture` as ab.d_2).j.d as LinkedHashMap<na.b_2, *>).keys
                        .filter { classId ->
                            when {
                                // A class id is kept only if this check passes and it is not in
                                // za.h_2.c.
                                !classId.b.e().d() -> false
                                else -> classId !in za.h_2.c
                            }
                        }
                return classIds.map {
                    it.i()
                }
            }
        }
    }
}
