package callback

/** What a debounced click runs. */
typealias ClickAction = () -> Unit
