// Stand-in for a minified name around the zxing QR decoder copy: q_2 is a marker supertype the
// merged class carries (no members are called through it).
package B4

interface q_2
