package dev.solnevia.cartola

/** chip de estatística: rótulo, valor e recurso de cor. */
data class Chip(val rot: String, val valor: String, val cor: Int = R.color.texto)
