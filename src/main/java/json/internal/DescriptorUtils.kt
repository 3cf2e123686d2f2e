package json.internal

import kotlinx.serialization.json.Json

// Resolves contextual and inline descriptors down to the descriptor that carries the value.
internal fun wj.f_2.unwrapInlineDescriptor(module: ak.c_2): wj.f_2 {
    var desc = this
    if (desc.kind == wj.j_2.a_2) {
        // If the lookup returns null, the contextual descriptor itself is kept.
        desc = wj.b_2.b(module, desc)?.let { it.unwrapInlineDescriptor(module) } ?: desc
    } else if (desc.isInline) {
        // The inline descriptor's single element is unwrapped recursively.
        desc = desc.g(0).unwrapInlineDescriptor(module)
    }
    return desc
}

// Map keys must be primitive or enum unless structured map keys are allowed.
internal fun Json.selectWriteMode(desc: wj.f_2): WriteMode = when (desc.kind) {
    is wj.d_2 -> WriteMode.POLY_OBJ
    wj.k_2.b_2 -> WriteMode.LIST
    wj.k_2.c_2 -> {
        val key = desc.g(0).unwrapInlineDescriptor(a())
        when (key.kind) {
            is wj.e, wj.j_2.b_2 -> WriteMode.MAP
            else -> {
                // Keys of any other kind are written as a list only when this flag is set.
                // Otherwise this throws.
                if (f().b()) {
                    WriteMode.LIST
                } else {
                    throw nonPrimitiveMapKey(key)
                }
            }
        }
    }
    else -> WriteMode.OBJ
}
