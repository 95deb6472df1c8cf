package app.transition

abstract class Utils private constructor() {
}
